/*
 * Sells a consumable in-app item and, once it is bought and consumed, saves a licence through the
 * database and replaces the screen with a PrintFragment. onActivityCreated creates the Database,
 * wires the buy button and starts setup of the IabHelper. A click launches the purchase flow, and
 * its result comes back through onActivityResult into the helper. A successful purchase starts an
 * inventory query, then a consume call, and only a successful consume reaches SuccessFulPurchase.
 * All these callbacks share the one helper field, which onDestroy disposes and sets to null.
 */
package com.talrevex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selnovel.billingUtils.IabHelper;
import com.selnovel.billingUtils.IabResult;
import com.selnovel.billingUtils.Inventory;
import com.selnovel.billingUtils.Purchase;
import com.selnovel.selnovel.MainActivity;
import com.talrevex.utils.Database;
import com.talrevex.utils.FragmentUtil;
import com.talrevex.utils.LinkUtil;
import com.selnovel.utils.SettingUtil;
import com.selnovel.selnovel.R;

public class LicenceFragment extends Fragment {

    //The database instance
    private Database db;

    //Id of the chosen person
    int roundId;

    //The widgets in the fragment
    private Button buyButton;
    private TextView priceText;

    //Needs to ba active if tu use google service
    IabHelper mHelper;

    /**
     * Product id used in three places: to launch the purchase, to match the purchase that comes
     * back, and to look the purchase up in the inventory, so all three must agree.
     */
    static final String ITEM_SKU = "20_prints";
    private static final String TAG = "IN_APP_BILLING";

    public void BuyClick(View view){
        // Request code 10001 is what the helper matches later in handleActivityResult. The last
        // argument is the developer payload string sent with the purchase.
        mHelper.launchPurchaseFlow(getActivity(), ITEM_SKU, 10001,
                mPurchaseFinishedListener, "mypurchasetoken");
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase){
            // A failed purchase returns with nothing changed and leaves the button enabled. A
            // successful purchase of any other SKU also falls through without any effect.
            if (result.isFailure()) {
                return;
            }
            else if (purchase.getSku().equals(ITEM_SKU)) {
                consumeItem();
                // Disabling the button stops a second purchase while the asynchronous consume
                // chain started above is still running.
                buyButton.setEnabled(false);

            }

        }
    };

    public void consumeItem() {
        // Consuming takes two asynchronous steps. The inventory is queried first, and then
        // consumeAsync runs on the purchase that the inventory returns for ITEM_SKU.
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            // A failed query ends the chain silently, so SuccessFulPurchase is not reached and no
            // licence is saved.
            if (!result.isFailure()) {
                mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
                        mConsumeFinishedListener);
            }
        }
    };
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {

                @Override
                public void onConsumeFinished(Purchase purchase,
                                              IabResult result) {

                    // Only a successful consume saves the licence and moves on. A failed consume
                    // ends here with no further action.
                    if (result.isSuccess()) {
                       SuccessFulPurchase();
                    }
                }
            };
    private void SuccessFulPurchase(){

        // The licence is written to the database before the fragment transaction is built.
        db.SaveLicence(20,ITEM_SKU);
        Fragment newFragment = new PrintFragment();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // ONE_COLUMN decides which container the PrintFragment replaces, so both layouts show it
        // in their own container.
        if(MainActivity.ONE_COLUMN){
            transaction.replace(R.id.save,newFragment);
        }

        else{
            transaction.replace(R.id.cancel, newFragment);
        }

        // Commit the transaction
        transaction.commit();


    }

    public void Return(){
        Fragment newFragment = new PrintFragment();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike SuccessFulPurchase, this refreshes the menu first and tags the new fragment
        // "PRINT", so the fragment manager can find it by that tag.
        LinkUtil.UpdateMenuPercentage(getContext());
        if(MainActivity.ONE_COLUMN){
            transaction.replace(R.id.save,newFragment,"PRINT");
        }

        else{
            transaction.replace(R.id.cancel, newFragment, "PRINT");
        }

        // Commit the transaction
        transaction.commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from dispose is swallowed, so the field is still set to null afterwards.
        try{
            if (mHelper != null) mHelper.dispose();
        }
        catch(Exception e){}
        mHelper = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode,
                resultCode, data)) {
            // not handled by the billing helper, so pass it on
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public LicenceFragment(){


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the fragment layout
        return inflater.inflate(R.layout.fragment_draw, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // A result of 1 from the bundle check ends setup here. The database, widgets, button
        // listener and billing helper are then never created.
        if(FragmentUtil.CheckIfBundleNull(savedInstanceState,db,new LicenceFragment(),
                getActivity().getSupportFragmentManager())==1){
            return;
        }

        LinkUtil.UpdateMenuLicence(getContext());

        db = new Database(getContext());

        roundId = SettingUtil.readIntSettings(getContext(),"person_id");


        // Both widgets are looked up in the activity's view tree rather than in this fragment's
        // own view.
        buyButton = (Button) getActivity().findViewById(android.support.design.R.id.design_menu_item_action_area);
        priceText = (TextView) getActivity().findViewById(R.id.design_menu_item_action_area_stub);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyClick(v);
            }
        });
        priceText.setText(getContext().getString(R.string.BUY_PRINTS_TEXT));
        String base64EncodedPublicKey =
                "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The helper is built from the key string, and setup runs asynchronously. Its listener
        // only returns early on failure and takes no other action.
        mHelper = new IabHelper(getContext(), base64EncodedPublicKey);
                mHelper.startSetup(new
                IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            return;
                        }
                    }
                });

    }
}

/*
 * Reads a topic label from the launching intent's "mykey" extra. For each of 27 topic labels, it
 * begins a framework fragment transaction, sets a fade transition on it and commits it. These are
 * the labels the list fragment handles, except "Testing". Every branch runs the same three calls,
 * and only the label that selects it differs. A value matching none of them leaves onCreate
 * without starting any transaction.
 */
package com.welvodor.epstopik;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity whose startup work is driven entirely by the "mykey" string extra; besides that, it
 * only supplies the options menu.
 */
public class SpeakingBurmeseContainer extends AppCompatActivity {

    PrefaceFragment fram0;
    /**
     * Starts as null. Each branch in onCreate declares a local of the same name, which hides this
     * field within that branch.
     */
    FragmentTransaction fragMentTra = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent has no "mykey" string extra. The
        // equals call below would then throw NullPointerException, so callers must always supply
        // it.
        String intentPassedValue = intent.getStringExtra("mykey");
        // Matching is exact and case-sensitive, and the branches are tried in order until one
        // matches. For example, "Colors" skips the fourteen earlier comparisons and enters its own
        // branch.
        if(intentPassedValue.equals("Greetings")){
            // Each branch obtains a fresh transaction from the framework FragmentManager, which
            // pairs with the android.app.FragmentTransaction type imported here.
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            // TRANSIT_FRAGMENT_FADE selects the animation applied to fragments that the
            // transaction adds or removes; it is the only setting placed on this transaction.
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // commit schedules the transaction to run later on the main thread rather than
            // immediately. Calling it inside onCreate happens before any state is saved, so commit
            // does not throw for state loss here.
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Parting")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Introducing")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Enquiry")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Renting car")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Making calls")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Asking help")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Shopping")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Asking permission")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Body parts")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Day-Month-Year")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Relationship")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Numbers")){
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Apology")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Colors")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Health")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Dresswear")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Jewellery")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Fruits")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Vegetable")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Meal")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Season")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Holidays")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("At the train station")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("At the hotel")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Talking about time")) {
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }else if(intentPassedValue.equals("Making wishes")) {
            // Last label tested. Any other value, including "Testing", falls out of the chain with
            // no transaction begun.
            FragmentTransaction fragMentTra = getFragmentManager().beginTransaction();
            fragMentTra.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragMentTra.commit();
        }
    }
    /**
     * Inflates the same R.menu.main as the list activity; returning true makes the framework
     * display it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}

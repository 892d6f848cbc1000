/*
 * Shows a list of rows whose layout and four string arrays are picked at run time by resource
 * names passed in the launching Intent, and plays a raw audio resource when a row's image is
 * tapped. onCreate turns those names into resource IDs and stores them, with the title, in static
 * fields that the nested ListFragment and its adapter read later. The adapter inflates the named
 * layout for each row, shows an entry of the first array and tags the row's image with an entry of
 * the fourth array. The click listener turns that tag into a raw resource ID and plays it through
 * one static MediaPlayer, which the activity releases in onDestroy.
 */
package com.welvodor.epstopik;

import android.app.ListFragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Array;

public class TestingCustomListViewDynamic extends AppCompatActivity {
    Array dataArr = null;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String akey_lay = getIntent().getStringExtra("mykey_lay");
        String akey1 = getIntent().getStringExtra("mykey1");
        String akey2 = getIntent().getStringExtra("mykey2");
        String akey3 = getIntent().getStringExtra("mykey3");
        String akey4 = getIntent().getStringExtra("mykey4");
        title = getIntent().getStringExtra("mykey_title");

        // getIdentifier returns 0 when no resource of that name and type exists in the package,
        // and later lookups with that 0 ID throw Resources.NotFoundException.
        resID_lay = getApplicationContext().getResources().getIdentifier(akey_lay, "layout", getApplicationContext().getPackageName());
        resID_1 = getApplicationContext().getResources().getIdentifier(akey1, "array", getApplicationContext().getPackageName());
        resID_2 = getApplicationContext().getResources().getIdentifier(akey2, "array", getApplicationContext().getPackageName());
        resID_3 = getApplicationContext().getResources().getIdentifier(akey3, "array", getApplicationContext().getPackageName());
        resID_4 = getApplicationContext().getResources().getIdentifier(akey4, "array", getApplicationContext().getPackageName());


        // After a recreation such as a rotation, the framework restores the earlier fragment into
        // the container, so the check keeps a second list from being added on top of it.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            ArrayListFragment2 list = new ArrayListFragment2();
            getFragmentManager().beginTransaction()
                    .add(R.id.container, list).commit();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * These are static, so every instance shares them and each new launch overwrites the values
     * from the one before.
     */
    static String title;
    static int resID_lay, resID_1, resID_2, resID_3, resID_4;
    /**
     * The fragment is static so the framework can recreate it without an activity instance, and it
     * reaches the row data only through the outer static fields.
     */
    public static class ArrayListFragment2 extends ListFragment {
        Context myContext;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Clearing the divider and its height leaves the rows with no separator lines.
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
            getActivity().setTitle(title);
            // The list's row count comes from the first array, and getView indexes the other three
            // arrays by the same position, so each needs at least as many entries.
            setListAdapter(new MyArrayAdapter(getActivity(),
                    R.id.textview1, android.R.layout.simple_list_item_1,
                    getResources().getStringArray((resID_1))));
        }

        private class MyArrayAdapter extends ArrayAdapter<String> {
            public MyArrayAdapter(
                    Context arrayListFragment, int resource, int textViewResourceId,
                    String[] strings) {
                super(arrayListFragment, resource, textViewResourceId, strings);
                // The context is kept on the fragment so the click listener can look up raw
                // resources by name.
                myContext = arrayListFragment;
            }

            @Override
            public boolean areAllItemsEnabled() {
                // Every row is disabled, so the list itself ignores row taps and only the image's
                // own click listener reacts.
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {


                Typeface tf = null;
                // A recycled row view is reused as it is, and only a missing one is inflated from
                // the layout named in the Intent.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext())
                            .inflate(resID_lay, null, false);
                }

                try{
                    // If reading the font throws, tf stays null and that null is what gets passed
                    // to setTypeface.
                    tf = MyAudio.ZawGyiFont;
                }catch(Exception e){
                    e.printStackTrace();
                }

                // All four arrays are read again from resources on each getView call.
                String[] Arr_etype = getResources().getStringArray((resID_1));
                String[] Arr_title = getResources().getStringArray((resID_2));
                String[] Arr_audioIdx = getResources().getStringArray((resID_3));
                String[] Arr_filerep = getResources().getStringArray((resID_4));
                ImageView playImageView = (ImageView) convertView
                        .findViewById(R.id.imageView1);
                TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
                textView1.setTypeface(tf);
                Arr_etype[position].equals("1");
                textView1.setText(Arr_etype[position]);

                // The tag is set again on every bind, so a recycled view always carries the
                // current row's file name.
                playImageView.setTag(Arr_filerep[position]);
                // A new listener is attached on each bind so that it captures this row's position
                // and not the position of the row the view was recycled from.
                playImageView.setOnClickListener(new DynamicOnClickListener(position));

                return convertView;
            }

            public class DynamicOnClickListener implements View.OnClickListener
            {
                int position;
                public DynamicOnClickListener(int acounter) {
                    position=acounter;
                }
                //implement the getter method
                public int getPosition() {
                    return position;
                }

                @Override
                public void onClick(View v) {

                    // the tag of the ImageView holds the name of the raw audio resource
                    ImageView mImg = (ImageView) v.findViewById(R.id.imageView1);

                    Toast.makeText(v.getContext(), "Please wait!", Toast.LENGTH_SHORT).show();
                    // getView sets the tag from the audio array (mykey4).
                    String mFilename = (String) mImg.getTag().toString();

                    //get an instance of the class Resources for find resource
                    Resources resources = myContext.getResources();

                    //get the resID
                    final int resID = resources.getIdentifier(mFilename, "raw", myContext.getPackageName());
                    // The player is shared across all rows; the earlier one is released before
                    // it is replaced on each click, and the last is released in onDestroy.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    // create prepares the player before returning, so start can follow straight
                    // away.
                    mMediaPlayer = MediaPlayer.create(v.getContext(), resID);
                    mMediaPlayer.start();
                }
            }

        }


    }

    /**
     * Releasing the shared player here stops playback once the activity is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();

        if(mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Static, so one player is shared by every row and every instance of the activity.
     */
    private static MediaPlayer mMediaPlayer;

}

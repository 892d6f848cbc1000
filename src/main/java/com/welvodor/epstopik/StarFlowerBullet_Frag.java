/*
 * Shows a list screen configured by intent extras. onCreate turns a layout name and four
 * string-array names into resource ids, stores them with the title in static fields, and adds the
 * list fragment when the container is empty. The fragment's adapter takes row text from the first
 * array, and it tags each row image with the name of a raw audio resource from the fourth array. A
 * tap on an image resolves that name and plays it through one static MediaPlayer, and onDestroy
 * releases it. The fragment reads the statics, so onCreate must set them before rows are bound.
 */
package com.welvodor.epstopik;

import android.app.ListFragment;
import android.content.Context;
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

public class StarFlowerBullet_Frag extends AppCompatActivity {

    /**
     * The statics are shared by every instance and hold the values from the latest onCreate. The
     * nested static fragment reads them directly.
     */
    static String title;
    static int resID_lay;
    static int resID_1;
    static int resID_2;
    static int resID_3;
    static int resID_4;
    Array dataArr = null;

    public static class ArrayListFragment2 extends ListFragment {

        public class DynamicOnClickListener implements View.OnClickListener {

            int position;

            public DynamicOnClickListener(int acounter) {
                position = acounter;
            }

            public int getPosition() {
                return position;
            }

            @Override
            public void onClick(View v) {

                // v is the tapped image. findViewById on a view returns the view itself when its
                // id matches.
                ImageView currentimageView = (ImageView) v.findViewById(R.id.imageView1);

                Toast.makeText(v.getContext(), "Please wait!", Toast.LENGTH_SHORT).show();
                // The image's tag names the raw audio resource to play
                int resId = myContext.getResources().getIdentifier(currentimageView.getTag().toString(), "raw", myContext.getPackageName());
                // Releases the previous shared player before replacing it with a new one.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                // The earlier player was released above, so at most one clip is active. create
                // hands back a prepared player, ready for start.
                mMediaPlayer = MediaPlayer.create(v.getContext(), resId);

                mMediaPlayer.start();
            }
        }

        /**
         * Assigned in the adapter constructor, so it is set once onActivityCreated has built the
         * adapter and before any click can happen.
         */
        Context myContext;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Rows from the custom layout are shown with no divider between them.
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
            getActivity().setTitle(title);

            // The row count equals the length of the first array, and rows are built by the
            // overridden getView from resID_lay.
            setListAdapter(new MyArrayAdapter(getActivity(), R.id.textview1, android.R.layout.simple_list_item_1, getResources().getStringArray(resID_1)));

        }

        private class MyArrayAdapter extends ArrayAdapter<String> {

            public MyArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
                super(context, resource, textViewResourceId, objects);
                myContext = context;
            }


            @Override
            public boolean areAllItemsEnabled() {
                // With isEnabled also false, no row reacts as a list item, and taps reach only the
                // image listeners.
                return false;
            }

            @Override
            public boolean isEnabled(int position) {
                return false;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View rowView1 = convertView;
                // The layout is inflated only when no recycled row is offered, and the views are
                // rebound below in either case.
                if (rowView1 == null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    rowView1 = layoutInflater.inflate(resID_lay, null, false);
                }

                Typeface currentFont = null;
                try {
                    // This is null after a Unicode choice in SplashActivity and the Zawgyi asset
                    // typeface after a Zawgyi choice.
                    currentFont = MyAudio.ZawGyiFont;

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Each array is indexed by the same position, so none may be shorter than the
                // first.
                String[] arrData_100 = getResources().getStringArray(resID_1);
                String[] arrData_200 = getResources().getStringArray(resID_2);
                String[] arrData_300 = getResources().getStringArray(resID_3);
                String[] arrData_400 = getResources().getStringArray(resID_4);


                ImageView currentimageView = (ImageView) rowView1.findViewById(R.id.imageView1);
                TextView currentTextView = (TextView) rowView1.findViewById(R.id.textView1);
                currentTextView.setTypeface(currentFont);

                if (arrData_100[position].equals("1")) {
                    String yy1 = arrData_100[position];
                } else {
                }


                currentTextView.setText(arrData_100[position]);

                // For example, at position 0 the tag is arrData_400[0], the raw resource name that
                // onClick looks up.
                currentimageView.setTag(arrData_400[position]);
                // Setting a new listener on every bind replaces whatever a recycled row carried.
                currentimageView.setOnClickListener(new DynamicOnClickListener(position));
                return rowView1;
            }
        }
    }

    private static MediaPlayer mMediaPlayer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        String myStr_lay = getIntent().getStringExtra("mykey_lay");
        String myStr1 = getIntent().getStringExtra("mykey1");
        String myStr2 = getIntent().getStringExtra("mykey2");
        String myStr3 = getIntent().getStringExtra("mykey3");
        String myStr4 = getIntent().getStringExtra("mykey4");
        title = getIntent().getStringExtra("mykey_title");

        // Each lookup yields 0 when the name matches no resource of that type in this package.
        resID_lay = getApplicationContext().getResources().getIdentifier(myStr_lay, "layout", getApplicationContext().getPackageName());
        resID_1 = getApplicationContext().getResources().getIdentifier(myStr1, "array", getApplicationContext().getPackageName());
        resID_2 = getApplicationContext().getResources().getIdentifier(myStr2, "array", getApplicationContext().getPackageName());
        resID_3 = getApplicationContext().getResources().getIdentifier(myStr3, "array", getApplicationContext().getPackageName());
        resID_4 = getApplicationContext().getResources().getIdentifier(myStr4, "array", getApplicationContext().getPackageName());

        // A restored activity already holds the fragment, so this check keeps a second one from
        // being added.
        if (getFragmentManager().findFragmentById(R.id.container) == null) {
            ArrayListFragment2 list = new ArrayListFragment2();

            getFragmentManager().beginTransaction()
                    .add(R.id.container, list).commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the shared player and clearing the field stops audio when the screen closes
        // and leaves nothing stale for the next click.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }


}

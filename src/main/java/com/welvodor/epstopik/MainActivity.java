/*
 * Builds the part list once, in onCreate. A DataBaseHelper opens the content database, or builds
 * it on first use. One joined query then fills both the RowItem2 rows handed to CustomAdapter2 and
 * a set of parallel string lists. The helper is closed before the list is shown. The click
 * listener reads those lists by the tapped position, so their order must match the adapter's rows.
 * It passes the chapter extras on unchanged, together with the tapped part's fields.
 */
package com.welvodor.epstopik;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The chapter screen: lists the parts of chapter "chap_no" (Unit_1's own part query) and opens
 * Unit_1 with the tapped part's template.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_main_activity_2);

        Intent i = getIntent();
        final String chap_no = i.getStringExtra("chap_no");
        final String chap_title = i.getStringExtra("chap_title");
        setTitle(chap_title);

        // Parallel lists: index p in each one comes from the same result row.
        final ArrayList<String> KrDesc = new ArrayList<String>();
        final ArrayList<String> QueryType = new ArrayList<String>();
        final ArrayList<String> BlockCode = new ArrayList<String>();
        final ArrayList<String> TemplateName = new ArrayList<String>();
        final ArrayList<String> PartNo = new ArrayList<String>();
        List<RowItem2> rowItems = new ArrayList<RowItem2>();

        // An IOException from building the database becomes an Error that nothing here catches, so
        // the screen cannot open without its database.
        DataBaseHelper myDbHalper = new DataBaseHelper(this);
        try {
            myDbHalper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            SQLiteDatabase sql_db = myDbHalper.OpenMyReadableDatabase();
            // The join keeps only parts whose QuesType matches a tbl_CategoryType SerialNo. Parts
            // with an empty Con_Template, Reading_Temp_2 or Listen_Temp_2 get no row. Because the
            // query uses select *, the column indexes below depend on the column order of both
            // tables. A missing chap_no extra turns into the text "null" through String.valueOf,
            // which matches no unit unless one has that number.
            Cursor c = sql_db.rawQuery("select * from tbl_Main, tbl_CategoryType on tbl_Main.QuesType = tbl_CategoryType.SerialNo where tbl_Main.Unit_No = ? and tbl_Main.Con_Template != '' and tbl_Main.Con_Template != 'Reading_Temp_2' and tbl_Main.Con_Template != 'Listen_Temp_2'", new String[]{String.valueOf(chap_no)});
            while (c.moveToNext()) {
                // Same columns as Unit_1: 13 and 14 the two description texts, 4 the question
                // type, 3 the block code, 10 the template name, 16 the part number, 11 the audio.
                KrDesc.add(c.getString(13));
                QueryType.add(c.getString(4));
                BlockCode.add(c.getString(3));
                TemplateName.add(c.getString(10));
                PartNo.add(c.getString(16));
                // The row shows the same column 13 text that a click later passes as sub_name.
                rowItems.add(new RowItem2(c.getString(13), c.getString(14), c.getString(16), c.getString(11), 0));
            }
            c.close();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // Everything the screen needs has already been copied into the lists, so the connection
        // can close before the list is shown.
        myDbHalper.close();

        ListView lv = (ListView) findViewById(R.id.listView);
        lv.setBackgroundColor(Color.parseColor("#fbf0d9"));
        lv.setAdapter(new CustomAdapter2(this, rowItems));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the parallel lists directly. This holds because the adapter got
                // rowItems in the same order and no header view is added here.
                Intent intent = new Intent(MainActivity.this, Unit_1.class);
                intent.putExtra("chap_no", chap_no);
                intent.putExtra("chap_title", chap_title);
                intent.putExtra("sub_name", KrDesc.get(position));
                intent.putExtra("sub_no", PartNo.get(position));
                // ques_type_no is column 4, the QuesType value the join matched on, and
                // block_type_no is column 3.
                intent.putExtra("ques_type_no", QueryType.get(position));
                intent.putExtra("block_type_no", BlockCode.get(position));
                intent.putExtra("template_name", TemplateName.get(position));
                startActivity(intent);
            }
        });
    }
}

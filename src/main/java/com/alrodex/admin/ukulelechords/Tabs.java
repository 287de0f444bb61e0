/*
 * Shows a portrait, full-screen list of songs and opens each song's own screen when its row is
 * tapped. Two parallel arrays hold titles and subtitles by row index. The adapter turns each index
 * into a title-and-subtitle row, or into an ad banner at indices 3 and 9. The click listener maps
 * the same indices to activity classes. Adding or moving a song therefore means changing both
 * arrays, the banner indices in getView and the listener's position checks together.
 */
package com.alrodex.admin.ukulelechords;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Tabs extends AppCompatActivity {

    ListView listView;
    /**
     * Row titles by list position; the adapter's row count comes from this array's length (21).
     * The empty strings at 3 and 9 only reserve the positions that getView fills with banners.
     */
    String mTitle[]={"El Condor Pasa","Kalinka","Morrison's jig","","Toi jyry","Ievan polkka (Eva's polka)","Drunken sailor","In a garden, in an orchard (Vo sadu li, v ogorode)","Whiskey in the jar", "", "Molly Malone", "La Bamba", "Cotton-Eye Joe","Let It Snow!","Krakowiak","Azzurro","Cooley's reel","The Hokey-Pokey","The Butterfly","Waltzing Matilda","Miss McLeod's"};
    /**
     * Subtitles are read by the same index as mTitle, so this array must be at least as long as
     * mTitle or getView fails with an index error on the last rows.
     */
    String mDescription[]={"Native American song","Russian folk song","Irish folk song","","Kazakh wedding song","Finnish old song","Irish folk song","Russian folk song","Irish folk song","","Irish folk song","Mexican folk song","American folk song","Julius Kerwin Stein","Polish folk song","From The Repertoire of A. Celentano","Irish reel"," ","Irish jig","Australian ballad","Irish Reel"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tabs);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        listView = findViewById(R.id.lv_notes);


        //Адаптер
        MyAdapter adapter = new MyAdapter (this, mTitle, mDescription);
        listView.setAdapter(adapter);

        // Each position is compared on its own against a hard-coded index, e.g. position 4 starts
        // ToiJyry and position 8 starts WhiskeyInTheJar. No check matches 3 or 9, the banner rows,
        // so the listener starts nothing for them.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position == 0){
                    Intent intent=new Intent(Tabs.this,ElCondorPasa.class);
                    startActivity(intent);
                }
                if(position ==1){
                    Intent intent=new Intent(Tabs.this,Kalinka.class);
                    startActivity(intent);
                }
                if(position ==2){
                    Intent intent=new Intent(Tabs.this,MorrisonsJig.class);
                    startActivity(intent);
                }
                if(position ==4){
                    Intent intent=new Intent(Tabs.this,ToiJyry.class);
                    startActivity(intent);
                }
                if(position ==5){
                    Intent intent=new Intent(Tabs.this,Polkka.class);
                    startActivity(intent);
                }
                if(position ==6){
                    Intent intent=new Intent(Tabs.this,DrunkenSailor.class);
                    startActivity(intent);
                }
                if(position ==7){
                    Intent intent=new Intent(Tabs.this,Garden.class);
                    startActivity(intent);
                }
                if(position ==8){
                    Intent intent=new Intent(Tabs.this,WhiskeyInTheJar.class);
                    startActivity(intent);
                }
                if(position ==10){
                    Intent intent=new Intent(Tabs.this,MollyMalone.class);
                    startActivity(intent);
                }
                if(position ==11){
                    Intent intent=new Intent(Tabs.this,LaBamba.class);
                    startActivity(intent);
                }
                if(position ==12){
                    Intent intent=new Intent(Tabs.this,Joe.class);
                    startActivity(intent);
                }
                if(position ==13){
                    Intent intent=new Intent(Tabs.this,Snow.class);
                    startActivity(intent);
                }
                if(position ==14){
                    Intent intent=new Intent(Tabs.this,Krakowiak.class);
                    startActivity(intent);
                }
                if(position ==15){
                    Intent intent=new Intent(Tabs.this,Azzurro.class);
                    startActivity(intent);
                }
                if(position ==16){
                    Intent intent=new Intent(Tabs.this,Cooley.class);
                    startActivity(intent);
                }
                if(position ==17){
                    Intent intent=new Intent(Tabs.this,Hokey.class);
                    startActivity(intent);
                }
                if(position ==18){
                    Intent intent=new Intent(Tabs.this,Butterfly.class);
                    startActivity(intent);
                }
                if(position ==19){
                    Intent intent=new Intent(Tabs.this,Matilda.class);
                    startActivity(intent);
                }
                if(position ==20){
                    Intent intent=new Intent(Tabs.this,Miss.class);
                    startActivity(intent);
                }
            }
        });



    }

    //класс адаптера
    class MyAdapter extends ArrayAdapter<String> {
        Context context;
        /**
         * Both keep the arrays passed in, and getView indexes them by the same position.
         */
        String rTitle[];
        String rDescription[];

        MyAdapter (Context c, String title[], String description[]){
            // Passing title to the superclass makes the adapter's count equal title.length, so
            // getView is asked only for positions 0 to 20.
            super (c, R.layout.row, R.id.tv_Main, title);
            this.context = c;
            this.rTitle = title;
            this.rDescription = description;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Positions 3 and 9 return an inflated banner layout instead of a song row; the two
            // branches differ only in the index they test.
            if(position==3){
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View banner = layoutInflater.inflate(R.layout.banner, parent, false);

                AdView mAdView = banner.findViewById(R.id.adView);
                // A new ad request is built and loaded each time the list asks for this position,
                // for example when the banner scrolls back into view.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                return banner;
            }
            if(position==9){
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View banner = layoutInflater.inflate(R.layout.banner, parent, false);

                AdView mAdView = banner.findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

                return banner;
            }


                // Every call inflates a fresh view and ignores convertView, so a banner view is
                // never handed back to show a song.
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View row = layoutInflater.inflate(R.layout.row, parent, false);
                TextView myTitle = row.findViewById(R.id.tv_Main);
                TextView myDescription = row.findViewById(R.id.tv_Sub);

                // For position 4 this shows "Toi jyry" over "Kazakh wedding song".
                myTitle.setText(rTitle[position]);
                myDescription.setText(rDescription[position]);

                return row;
            }

        }
}

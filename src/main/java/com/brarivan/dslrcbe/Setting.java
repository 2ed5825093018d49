/*
 * Builds a ThemeItem for each drawable in THEMES and shows them in a grid. A tap writes the
 * matching THEMES entry into the static BackgroundResources.selectedBackground and finishes, so
 * the choice lives in that field rather than coming back as an activity result.
 */
package com.brarivan.dslrcbe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarivan.dslrcbe.adapter.BackgroundResources;
import com.brarivan.dslrcbe.adapter.ThemeAdapter;
import com.brarivan.dslrcbe.adapter.ThemeItem;

import java.util.ArrayList;

/**
 * A grid of background themes: a tap makes the theme the selected background and closes this
 * screen. "My gallery" opens GalleryActivity.
 */
public class Setting extends AppCompatActivity {
    /**
     * Order matters: grid positions index this array directly, so it must list the drawables in
     * the same order as the ThemeItems built from it.
     */
    public static final Integer[] THEMES = {
            R.drawable.theme_1,
            R.drawable.theme_2,
            R.drawable.theme_3,
            R.drawable.theme_4,
            R.drawable.theme_5,
            R.drawable.theme_6
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        ArrayList<ThemeItem> themes = new ArrayList<>();
        for (Integer theme : THEMES) {
            ThemeItem item = new ThemeItem();
            item.setId(theme);
            item.setCached(true);
            themes.add(item);
        }

        GridView themeGrid = (GridView) findViewById(R.id.theme_grid);
        themeGrid.setAdapter(new ThemeAdapter(this, themes));
        themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 2, for example, selects theme_3; the value is not stored anywhere else
                // here.
                BackgroundResources.selectedBackground = THEMES[position];
                finish();
            }
        });

        findViewById(R.id.my_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting stays open beneath GalleryActivity, since it is not finished here.
                startActivity(new Intent(Setting.this, GalleryActivity.class));
            }
        });
    }
}

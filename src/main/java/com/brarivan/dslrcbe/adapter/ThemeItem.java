/*
 * Holds a theme entry: an id that ThemeAdapter loads as a drawable resource, a cached flag and a
 * stored path.
 */
package com.brarivan.dslrcbe.adapter;

import java.util.ArrayList;

public class ThemeItem extends ArrayList {
    Integer id;
    Boolean cached;
    String path;

    public Integer getId() {
        return id;
    }

    public void setCached (Boolean value) {
        cached = value;
    }

    public void setId(Integer i) {
        id = i;
    }

    public void setPath(String v) { path = v; }

    public Boolean isCached() {
        return cached;
    }
}

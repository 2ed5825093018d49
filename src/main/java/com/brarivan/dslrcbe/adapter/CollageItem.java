/*
 * Holds one collage entry: an id, a drawable resource id that CollageAdapter loads as the
 * thumbnail, a cached flag it checks before loading, and a stored path.
 */
package com.brarivan.dslrcbe.adapter;

import java.util.ArrayList;

public class CollageItem extends ArrayList {
    Integer id;
    Integer resourceId;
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

    public Integer getResourceId() { return resourceId; }

    public void setResourceId(Integer v) { resourceId = v; }

    public Boolean isCached() {
        return cached;
    }
}

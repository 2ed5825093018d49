package com.brarivan.dslrcbe.network;

import c.o;
import c.y;

public class ApiRequestFactory {
    /**
     * Sends action "game_images" with the id as text, e.g. 7 becomes "7"; the id is not
     * range-checked.
     */
    public static y createCategoryRequest(int categoryId) {
        return new o.a_2()
                .a("action", "game_images")
                .a("category",  categoryId + "")
                .a();
    }
}

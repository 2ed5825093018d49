/*
 * Builds a form-encoded body holding a fixed action field and the category id as decimal text.
 */
package com.brarivan.dslrcbe.network;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ApiRequestFactory {
    public static RequestBody createCategoryRequest(int categoryId) {
        return new FormBody.Builder()
                .add("action", "game_images")
                .add("category",  categoryId + "")
                .build();
    }
}

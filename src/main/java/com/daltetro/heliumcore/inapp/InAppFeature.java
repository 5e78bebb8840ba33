package com.daltetro.heliumcore.inapp;

/**
 * A feature the app sells: its store product id and the name the unlock screen shows.
 */
public class InAppFeature {

    private final String productId;
    private final String name;

    public InAppFeature(String productId, String name) {
        this.productId = productId;
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }
}

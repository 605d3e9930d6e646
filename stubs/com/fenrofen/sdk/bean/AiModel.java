/*
 * Stand-in for the device SDK's smart-detection objects; localTag names the object in the
 * device parameters (smartDet<Tag>Enable).
 */
package com.fenrofen.sdk.bean;

public enum AiModel {
    PERSON("Person"), PET("Pet"), CAR("Car"), PACKAGE("Package"), FIRE("Fire");

    private final String localTag;

    AiModel(String localTag) {
        this.localTag = localTag;
    }

    public String getLocalTag() {
        return localTag;
    }
}

/*
 * Pairs a square tag template id with its name, both strings, which are set and read through plain
 * accessors with no validation.
 */
package com.ixveza.secretmeet.entiy.square;

public class SquareTagBean {

    private String squareTagTemplateId;

    private String name;

    public String getSquareTagTemplateId() {
        return squareTagTemplateId;
    }

    public void setSquareTagTemplateId(String squareTagTemplateId) {
        this.squareTagTemplateId = squareTagTemplateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

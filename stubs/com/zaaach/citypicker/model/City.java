// Replacement for zaaach CityPicker: only the members this app calls.
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    /** Province and code are accepted for the caller's sake; the picker only shows the name. */
    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() { return name; }
}

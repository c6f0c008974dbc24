/*
 * Serializable filter for planet users made of a gender, a list of constellation ints and an age
 * range.
 */
package com.cynevel.android.planet.bean;

import com.cynevel.android.entity.user.Gender;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanetFilter implements Serializable {

    public Gender gender;

    public ArrayList<Integer> constellations;

    public int minAge;
    public int maxAge;

}

package com.cynevel.android.planet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The planet page's cards, handed to the card settings screen.
 */
public class PlanetConfig implements Serializable {
    public List<PlanetCard> cards;
}

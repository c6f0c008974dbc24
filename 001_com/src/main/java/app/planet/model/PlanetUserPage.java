/*
 * Plain holder that pairs a count with a list of planet users.
 */
package app.planet.model;

import com.cynevel.android.planet.bean.PlanetUser;

import java.util.List;

public class PlanetUserPage {
    public int count;
    public List<PlanetUser> users;
}

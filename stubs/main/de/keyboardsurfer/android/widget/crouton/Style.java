// Stand-in for the Crouton library's Style (served by no registry this project reaches): the kinds
// of message a Crouton shows.
package de.keyboardsurfer.android.widget.crouton;

public enum Style {
    ALERT, CONFIRM, INFO
}

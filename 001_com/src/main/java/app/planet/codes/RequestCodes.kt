/*
 * Request codes for activity results; DUMMY_REQUEST tags the picker launched by DummyFragment.
 */
package app.planet.codes

const val DUMMY_REQUEST = 801
const val PUBLISH_REQUEST = 802

/* Stand-in for the vendor SEOS access library (not served by any registry): written from its callers in this project. */
package com.assaabloy.seos.access.auth;

/** The privacy keyset of an applet that has not been personalized yet (its keys are the vendor's). */
public class GenesisPrivacyKeyset {
}

/*
 * Stand-in for the outside Celsius framework's MIDlet base class, which can't be had here.
 * MyMidlet and its callers use only the members of javax.microedition.midlet.MIDlet, so this
 * plain abstract subclass is all the project needs of it.
 */
package com.mobiledistillery.celsius;

import javax.microedition.midlet.MIDlet;

public abstract class CelsiusMIDlet extends MIDlet {
}

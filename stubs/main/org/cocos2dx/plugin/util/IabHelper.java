// Stand-in for the Cocos2d-x billing plug-in's helper: AppActivity only names it as a field's type.
package org.cocos2dx.plugin.util;

/**
 * Empty here, unlike the real IabHelper, which has setup and purchase methods.
 */
public class IabHelper {
}

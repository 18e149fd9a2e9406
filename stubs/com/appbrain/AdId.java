// Stand-in for the AppBrain SDK's AdId: k is the id that the screens use.
package com.appbrain;

public class AdId {

    public static final AdId k = new AdId();
}

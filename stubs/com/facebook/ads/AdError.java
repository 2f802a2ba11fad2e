// Stand-in for an Audience Network error; the stand-in ads never fail.
package com.facebook.ads;

public class AdError {
}

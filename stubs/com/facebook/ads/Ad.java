// Stand-in for an Audience Network ad, as its listeners are told of it.
package com.facebook.ads;

public interface Ad {
}

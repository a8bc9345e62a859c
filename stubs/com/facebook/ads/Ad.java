// Stand-in for Audience Network: any ad, as its listeners are told of it.
package com.facebook.ads;

public interface Ad {
}

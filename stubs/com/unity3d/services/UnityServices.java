// Stand-in for Unity Ads 3: the services' error kinds.
package com.unity3d.services;

public class UnityServices {
	public enum UnityServicesError {}
}

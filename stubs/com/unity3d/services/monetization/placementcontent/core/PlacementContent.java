// Stand-in for Unity Ads 3: a ready placement's content.
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
}

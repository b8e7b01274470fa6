package com.ironsource.mediationsdk.model;

/** Stand-in for the IronSource SDK's Placement, the placement a rewarded video was shown in (stubs/, not shipped). */
public final class Placement {
}

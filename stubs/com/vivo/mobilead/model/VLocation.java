package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's location type; the project only names it. */
public class VLocation {
}

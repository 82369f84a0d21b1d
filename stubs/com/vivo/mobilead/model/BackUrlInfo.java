package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's back-link info (where a player returns after leaving an ad); the
 * stand-in ads take it as the real SDK does and change nothing by it.
 */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}

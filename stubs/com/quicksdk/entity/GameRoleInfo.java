package com.quicksdk.entity;

/**
 * Stand-in for QuickSDK's role details, which can't be had here; the game fills none.
 */
public class GameRoleInfo {
}

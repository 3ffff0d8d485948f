/*
 * Stand-in for the Umeng update SDK's UpdateResponse (the real SDK can't be had here). The
 * stand-in update check never finds an update, so it carries nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}

/*
 * Declares an empty final class with no members or annotations.
 */
package com.project.onnetplayer;

public final class IPTVApplication_ComponentTreeDeps {}

/*
 * Empty final class with no members, state or behavior.
 */
package com.alvevik.application;

public final class DealApp_ComponentTreeDeps {
}

/*
 * A type that declares no members.
 */
package com.sollario.reader_sdk.component.action;

public interface IActionManager {
}

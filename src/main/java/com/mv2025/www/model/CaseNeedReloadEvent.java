/*
 * Declares no state or behaviour; only the type itself is distinguishable.
 */
package com.mv2025.www.model;

public class CaseNeedReloadEvent {
}

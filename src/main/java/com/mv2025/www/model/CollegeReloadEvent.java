/*
 * An empty class with no fields or methods; an instance conveys nothing beyond its type.
 */
package com.mv2025.www.model;

public class CollegeReloadEvent {
}

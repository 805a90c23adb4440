/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.mv2025.www.model;

public class ArticleProvidePlanEvent {
}

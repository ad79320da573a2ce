/*
 * Declares an empty final class with no members.
 */
package com.calvera.news.request;

public final class NewsRequests {
}

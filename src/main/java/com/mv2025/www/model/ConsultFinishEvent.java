/*
 * Empty class: instances carry no data, only their type.
 */
package com.mv2025.www.model;

public class ConsultFinishEvent {
}

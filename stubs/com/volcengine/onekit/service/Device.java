/*
 * Stand-in for Volcengine onekit's Device service type (com.volcengine.onekit.service.Device), under which AppLog's
 * device component is registered in a ComponentContainer.
 */
package com.volcengine.onekit.service;

public interface Device {
}

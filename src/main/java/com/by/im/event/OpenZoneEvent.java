package com.by.im.event;

/** The couple zone entry of a chat message tapped. */
public class OpenZoneEvent {
}

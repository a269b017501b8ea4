package com.torteren.secondmoveliveproject.event;

/**
 * The chosen greeting group changed: listeners read it again.
 */
public class RefreshOneKeyHiEvent {
}

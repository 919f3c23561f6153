package com.melrolio.kingdom.contributor;

/** Serves the fortify request (219): handled as the attack request is. */
class FortifyHandler extends ReinforceHandler {
}

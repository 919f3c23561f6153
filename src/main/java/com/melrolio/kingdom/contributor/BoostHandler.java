package com.melrolio.kingdom.contributor;

/** Serves the boost request (240): handled as the attack request is. */
class BoostHandler extends ReinforceHandler {
}

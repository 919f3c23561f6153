package com.melrolio.kingdom.contributor;

/** Serves the research request (241): handled as the attack request is. */
class ResearchHandler extends ReinforceHandler {
}

package com.melverio.api.offerwall;

public final class R {
}

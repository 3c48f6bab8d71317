/*
 * Names the protocol kinds: two private-protocol variants and HTTP.
 */
package com.f.a.a.a.a.arbitrator;

enum ProtocolKind {
    fsPriv, fsPriv2, fsHttp
}

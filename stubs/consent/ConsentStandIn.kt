// Stand-in: the consent platform, which cannot be had here. No consent is given unless a test's own
// call gives it.
package stubs.consent

class ConsentStandIn {
    var consented = false
}

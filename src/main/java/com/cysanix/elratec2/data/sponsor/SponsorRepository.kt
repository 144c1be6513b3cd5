package com.cysanix.elratec2.data.sponsor

import io.reactivex.Observable

import com.cysanix.elratec2.ElraTec

class SponsorRepository(private val sponsorService: SponsorService) {

    /**
     * ElraTec.config is read on each call, not at construction; both methods use sponsorFileName.
     */
    fun getSponsors(): Observable<SponsorModel> {
        return sponsorService.getSponsors(ElraTec.config.sponsorFileName)
    }

    fun getMotmSponsors(): Observable<SponsorModel> {
        return sponsorService.getMotmSponsors(ElraTec.config.sponsorFileName)
    }
}

/*
 * Checks the CompteDAO bean: creating an account of a given type with its creation operation, and
 * reading a client's account back by id.
 */
package BankModel;

import static org.junit.Assert.*;

import org.junit.Test;

public class CompteDAOTest {

    @Test
    public void setCompte() throws Exception {
        CompteDAO dao = Conteneur.bean(CompteDAO.class);
        CompteBancaire epargne = dao.setCompte(20d, "Epargne");
        assertTrue(epargne instanceof CompteEpargne);
        assertEquals("Epargne", epargne.getType());
        assertEquals("Création", epargne.getOperations().get(0).getDescription());
        // Any type string other than "Epargne" produces a CompteCourant.
        assertTrue(dao.setCompte(20d, "autre") instanceof CompteCourant);
    }

    @Test
    public void getCompte() throws Exception {
        AdminDAO admin = Conteneur.bean(AdminDAO.class);
        admin.setClient("BALZAC", "honore", 0, "balzac", "goriot");
        Long id = admin.getClient("balzac", "goriot").getComptes().get(0).getId();
        CompteBancaire compte = Conteneur.bean(CompteDAO.class).getCompte(id);
        assertEquals(id, compte.getId());
        assertEquals(1000d, compte.getSolde(), 0);
    }

}
